/*
 * Holds one entry of the loaded app list, filled field by field by LoadListTask.
 */
package com.torravo.echosound;

// One app of the list.
class AppItem {
    String name;
    String iconPath; // as the list document gives it; empty when the app has none
    String iconUrl;  // the icon's full address
    String appUrl;   // the address that a tap opens
    boolean featured; // shown in the header grid
}
