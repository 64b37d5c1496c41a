/*
 * An empty base type that bounds the Bean parameter of the item template activity and view model.
 */
package com.mitebex.mobile1.common.base.template;

public class TemplateBean {
}
