package com.mitebex.mobile1.res_def;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int baseball_loading_bg_90 = 0x7f08008e;

    public static final int basketball_loading_bg_45 = 0x7f08008f;

    public static final int basketball_loading_bg_90 = 0x7f080090;

    public static final int bg_material_detail_annlysis = 0x7f080094;

    public static final int dianjing_loading_bg_90 = 0x7f0800e3;

    public static final int football_loading_bg_45 = 0x7f0803ef;

    public static final int football_loading_bg_90 = 0x7f0803f0;

    public static final int ic_living_water_mark = 0x7f0805bb;

    public static final int ic_living_water_mark_match = 0x7f0805bc;

    public static final int ic_material_my_subscription = 0x7f0805c0;

    public static final int icon_default_hor = 0x7f0805cc;

    public static final int icon_default_hor_dark = 0x7f0805cd;

    public static final int icon_default_info_ball = 0x7f0805ce;

    public static final int icon_default_info_ball_dark = 0x7f0805cf;

    public static final int icon_default_placeholder = 0x7f0805d0;

    public static final int icon_default_placeholder_dark = 0x7f0805d1;

    public static final int img_banner = 0x7f0805d2;

    public static final int img_cast_screen_help = 0x7f0805d3;

    public static final int img_logo = 0x7f0805d4;

    public static final int launch_1 = 0x7f08062b;

    public static final int launch_2 = 0x7f08062c;

    public static final int launch_3 = 0x7f08062d;

    public static final int launch_4 = 0x7f08062e;

    public static final int tennisball_loading_bg_90 = 0x7f080a4a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int banner_bg = 0x7f0f0002;

    public static final int ic_launcher_5 = 0x7f0f0076;

    public static final int liebiao_bg = 0x7f0f0095;

    public static final int video_bg = 0x7f0f00ea;
  }

  public static final class string {
    private string() {}

    public static final int app_name_dev = 0x7f120054;

    public static final int app_name_pre = 0x7f120055;

    public static final int app_name_str = 0x7f120056;

    public static final int app_name_test = 0x7f120057;
  }
}
