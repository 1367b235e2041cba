package com.free.base.bean;

/**
 * The sign-in reply's tab_config object. The app reads none of its fields: the main screen's tabs
 * are fixed.
 */
public class TabConfig {
}
