package com.app.wkinput;

/**
 * Generated resource id holder for attributes. This app defines none, so the class has no fields.
 */
public final class R$attr {
}
