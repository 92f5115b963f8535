package com.syralix.personal.android;

public final class R {

	private R(){}
	
}
