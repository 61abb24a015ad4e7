package com.oblaria.okhttplib;

public final class R {
	private R() {

	}

	public static final class string {
		public static final int connect_failed = 2131755054;
		public static final int connect_parse_failed = 2131755055;
		public static final int connect_timeout = 2131755056;
		public static final int connect_unknown_failed = 2131755057;

		private string() {

		}
	}
}
