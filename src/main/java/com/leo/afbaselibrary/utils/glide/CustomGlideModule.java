package com.leo.afbaselibrary.utils.glide;

import d.g.a.t.a_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public class CustomGlideModule extends a_2 {
}
