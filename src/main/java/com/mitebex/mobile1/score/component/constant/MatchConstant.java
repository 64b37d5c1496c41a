/*
 * Declares a public class that currently has no fields or methods.
 */
package com.mitebex.mobile1.score.component.constant;

public class MatchConstant {
}
