package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rule string that every ad slot reads. */
public class mozambiqueTest {
    @Test
    public void eightEntriesParseWithSpacesRemovedAndTheActionLowerCased() {
        mozambique rules = new mozambique(" 1 0,2,3,4,5,6, AdMob ,Unit#Id");
        assertEquals(10, rules.maxEmulations);
        assertEquals(2, rules.actionId);
        assertEquals(3, rules.maxArjit);
        assertEquals(4, rules.windowStart);
        assertEquals(5, rules.windowLength);
        assertEquals(6, rules.windowEnd);
        assertEquals("admob", rules.action);
        assertEquals("Unit#Id", rules.url);
        assertEquals(1, new mozambique("1,2,3,4,0,6,a,b").windowLength);
    }

    @Test
    public void fewerThanEightEntriesOrABadEntryGiveZeroRules() {
        for (String rule : new String[]{"", "1,2,3,4,5,6,a", "x,2,3,4,5,6,a,b", "1,2,3, ,5,6,a,b",
                "1,2,3,x,5,6,a,b", "1,2,3,4,x,6,a,b", "1,2,3,4,5, ,a,b", "1,2,3,4,5,x,a,b"}) {
            mozambique rules = new mozambique(rule);
            assertEquals(rule, 0, rules.maxEmulations + rules.maxArjit + rules.windowLength + rules.windowEnd);
            assertEquals(rule, "", rules.action + rules.url);
        }
    }
}
