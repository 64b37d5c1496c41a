/*
 * Declares a public class with no fields, methods or nested types.
 */
package com.mitebex.mobile1.common.dialog;

public class CommonDialogBuilder {
}
