package com.clockbyte.admobadapter.bannerads;

/**
 * Stand-in for the ad library's banner wrapper, which is not served here. The fragments only
 * declare a field of this type and never create or call it, so it has no members.
 */
public class AdmobBannerRecyclerAdapterWrapper {
}
