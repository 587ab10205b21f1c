package com.cyrerio.statusstorysaver.ui.adapter;

/**
 * The pager pages declare a field of this type and never set or call it.
 */
public class StatusVideoAdapter {
}
