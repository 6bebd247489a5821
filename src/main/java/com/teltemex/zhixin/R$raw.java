/*
 * Maps each raw resource file to an int ID of type byte 0x10; entries 0 through 4 follow
 * declaration order.
 */
package com.teltemex.zhixin;

public final class R$raw {
  public static final int beep = 0x7f100000;

  public static final int per_pixel_fragment_shader = 0x7f100001;

  public static final int per_pixel_fragment_shader_bitmap = 0x7f100002;

  public static final int per_pixel_fragment_shader_bitmap_fbo = 0x7f100003;

  public static final int per_pixel_vertex_shader = 0x7f100004;

  private R$raw() {}
}
