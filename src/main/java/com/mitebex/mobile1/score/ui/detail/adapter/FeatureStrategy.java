/*
 * Abstract subtype of AnalysisStrategy that adds no members of its own.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

public abstract class FeatureStrategy extends AnalysisStrategy {

}
