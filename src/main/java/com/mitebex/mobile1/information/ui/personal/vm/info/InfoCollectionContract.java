/*
 * Groups an empty view interface and an empty presenter interface under one contract.
 */
package com.mitebex.mobile1.information.ui.personal.vm.info;

public interface InfoCollectionContract {

    interface CollectionView {
    }

    interface CollectionPresenter {
    }
}
