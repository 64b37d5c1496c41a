/*
 * Abstract subclass of BaseRefreshFragment that adds no members of its own.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;

public abstract class MatchDataBaseFragment extends BaseRefreshFragment {
}
