/*
 * Plain data record that Gson fills from the JSON stored under "tract". The santiago, torch and
 * laughing fields drive screen choices, and each suzuki string is a rule list that mozambique
 * parses.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

public class addresses {
    public String accolades;
    public long betty;
    public long bunch;
    public long confront;
    public String laughing;
    public String rehan;
    public long santiago;
    public String suzuki11;
    public String suzuki12;
    public String suzuki21;
    public String suzuki22;
    public String suzuki31;
    public String suzuki32;
    public String suzuki41;
    public String suzuki42;
    public long tits;
    public String torch;

}
