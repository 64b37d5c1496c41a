/*
 * Abstract AnalysisStrategy subtype that declares no members of its own.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

public abstract class RecentStrategy extends AnalysisStrategy { }
