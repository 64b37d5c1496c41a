package com.mitebex.mobile1.score.ui.detail.vm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The anonymous subclass keeps the List<String> element type at runtime for Gson.
 */
class MatchLiveChatVM$10 extends TypeToken<List<String>> {
}
