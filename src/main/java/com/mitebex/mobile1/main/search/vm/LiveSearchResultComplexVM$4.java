package com.mitebex.mobile1.main.search.vm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that reads stored search history as List<String>.
 */
class LiveSearchResultComplexVM$4 extends TypeToken<List<String>> {

    final LiveSearchResultComplexVM viewModel;

    LiveSearchResultComplexVM$4(LiveSearchResultComplexVM liveSearchResultComplexVM) {
        this.viewModel = liveSearchResultComplexVM;
    }
}
