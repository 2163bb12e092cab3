package com.torravo.echosound;

// One app of the list.
class exspidertends {
    String espiderlse;  // name
    String cspiderase;  // icon, as the list document gives it; empty when the app has none
    String clspiderass; // the icon's full address
    String gspideroto;  // the address that a tap opens
    boolean suspiderper; // featured in the header grid
}
