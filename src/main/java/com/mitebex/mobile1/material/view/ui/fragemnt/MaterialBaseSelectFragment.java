/*
 * Abstract base for refresh fragments that adds one required hook, setupContent, for subclasses to
 * fill.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import com.mitebex.mobile1.common.base.BaseRefreshFragment;

public abstract class MaterialBaseSelectFragment extends BaseRefreshFragment {

    public abstract void setupContent();

}
