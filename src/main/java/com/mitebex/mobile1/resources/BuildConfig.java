package com.mitebex.mobile1.resources;

public final class BuildConfig {
}
