/*
 * Static int constants that give generated resource IDs to the app's XML resource files; code
 * passes these values to Android resource lookups instead of referring to the files by path.
 */
package com.zendelia.huangdou.launch;

public final class R$xml {
  public static final int album_camera_provider = 0x7f130000;

  public static final int bd_file_paths = 0x7f130001;

  public static final int chuanshanjia_file_paths = 0x7f130002;

  public static final int dn_file_paths = 0x7f130003;

  public static final int gdt_file_path = 0x7f130004;

  public static final int ksad_file_paths = 0x7f130005;

  public static final int network_security_config = 0x7f130006;

  public static final int new_app_file_paths = 0x7f130007;

  public static final int permission_file_paths = 0x7f130008;

  public static final int provider_paths = 0x7f130009;

  public static final int sigmob_provider_paths = 0x7f13000a;

  public static final int util_code_provider_paths = 0x7f13000b;

  /**
   * Private constructor so the class cannot be instantiated; it only holds constants.
   */
  private R$xml() {}
}
