package com.app.wkinput;

public final class R {
}
