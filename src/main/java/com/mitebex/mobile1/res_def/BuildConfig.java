package com.mitebex.mobile1.res_def;

public final class BuildConfig {
}
