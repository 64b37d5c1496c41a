/*
 * Declares a type with no fields or methods beyond the default constructor.
 */
package com.mitebex.mobile1.material.model.entity;

public class MaterialPublishMatchData {
}
