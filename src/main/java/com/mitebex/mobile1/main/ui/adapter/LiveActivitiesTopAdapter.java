/*
 * Adds nothing of its own; it behaves exactly as LiveActivitiesAdapter.
 */
package com.mitebex.mobile1.main.ui.adapter;

public class LiveActivitiesTopAdapter extends LiveActivitiesAdapter {

}
