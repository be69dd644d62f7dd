package com.tapsdk.tapad.lib_csjadapter.views;

/**
 * The landscape reward activity, for screen type 1. It differs from the portrait one only by the
 * orientation its manifest entry gives.
 */
public class DirichletCSJRewardLandscapeActivity extends DirichletCSJRewardPortraitActivity {
}
