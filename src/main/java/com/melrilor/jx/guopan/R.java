package com.melrilor.jx.guopan;

/**
 * 项目中所有资源的 ID。
 */
public final class R {
	
	/**
	 * 样式(style)
	 */
	public static final class style {

		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
		public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 0x7f060002;
		public static final int UnityThemeSelector = 0x7f060003;
	}
	
	/**
	 * 字符串
	 */
	public static final class string {

		public static final int action_settings = 0x7f050002;
		public static final int app_name = 0x7f050000;
		public static final int hello_world = 0x7f050001;
	}

	/**
	 * 布局(layout)
	 */
	public static final class layout {

		public static final int activity_main = 0x7f030000;
	}

	/**
	 * ID
	 */
	public static final class id {

		public static final int app_id = 0x7f070015;
		public static final int app_key = 0x7f070016;
		public static final int btn_invoke_exit = 0x7f07000f;
		public static final int btn_invoke_get_channel = 0x7f070013;
		public static final int btn_invoke_init_and_login = 0x7f07000c;
		public static final int btn_invoke_login_info = 0x7f070012;
		public static final int btn_invoke_relogin = 0x7f070014;
		public static final int btn_invoke_sdk_version = 0x7f070011;
		public static final int btn_logout = 0x7f070010;
		public static final int btn_upload_player_info = 0x7f07000d;
		public static final int buy_btn = 0x7f07000e;
		public static final int goto_login_btn = 0x7f07000b;
		public static final int item_count = 0x7f070003;
		public static final int item_description = 0x7f070001;
		public static final int item_id = 0x7f070002;
		public static final int item_name = 0x7f070000;
		public static final int level = 0x7f070006;
		public static final int player_id = 0x7f070007;
		public static final int player_nickname = 0x7f070008;
		public static final int price = 0x7f070005;
		public static final int serial_number = 0x7f070004;
		public static final int server_id = 0x7f070009;
		public static final int server_name = 0x7f07000a;
		public static final int tv_log = 0x7f070017;
	}

	/**
	 * 图片(drawable)
	 */
	public static final class drawable {

		public static final int app_banner = 0x7f020000;
		public static final int app_icon = 0x7f020001;
		public static final int ic_launcher = 0x7f020002;
		public static final int unity_static_splash = 0x7f020003;
	}

	/**
	 * 尺寸(dimen)
	 */
	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;
	}

	/**
	 * 属性值(attr)
	 */
	public static final class attr {

	}
}
