package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

public class mozambique {

    long maxShows;
    long delay;
    long maxClicks;
    long skipFirst;
    long showEvery;
    long maxPerDay;
    String network;
    String unitId;

    // Parses a comma-separated rule string of at least eight entries; otherwise all values stay zero or empty.
    public mozambique(String rules) {
        String[] entries = rules.split(",");

        if (entries.length > 7) {

            // Entries 0 to 5 must parse as longs. All spaces are stripped first, so " 1 0" reads
            // as 10.
            if (isNumeric(entries[0].replace(" ", "")) &&
                    isNumeric(entries[1].replace(" ", "")) &&
                    isNumeric(entries[2].replace(" ", "")) &&
                    isNumeric(entries[3].replace(" ", "")) &&
                    isNumeric(entries[4].replace(" ", "")) &&
                    isNumeric(entries[5].replace(" ", ""))) {
                maxShows = Long.parseLong(entries[0].replace(" ", ""));
                delay = Long.parseLong(entries[1].replace(" ", ""));
                maxClicks = Long.parseLong(entries[2].replace(" ", ""));
                skipFirst = Long.parseLong(entries[3].replace(" ", ""));
                showEvery = Long.parseLong(entries[4].replace(" ", ""));
                // A parsed rule never carries a showEvery below 1. The fallback branches still
                // leave it at 0.
                if (showEvery < 1)
                    showEvery = 1;
                maxPerDay = Long.parseLong(entries[5].replace(" ", ""));
                // network is lowercased; unitId keeps its case. Example: "5,2,3,0,24,48, OPEN ,x"
                // gives network "open" and unitId "x".
                network = entries[6].replace(" ", "").toLowerCase();
                unitId = entries[7].replace(" ", "");
            } else {
                maxShows = 0;
                delay = 0;
                maxClicks = 0;
                skipFirst = 0;
                showEvery = 0;
                maxPerDay = 0;
                network = "";
                unitId = "";
            }

        } else {
            maxShows = 0;
            delay = 0;
            maxClicks = 0;
            skipFirst = 0;
            showEvery = 0;
            maxPerDay = 0;
            network = "";
            unitId = "";
        }
    }

    /**
     * True only when the string parses as a long. Blank, decimal or out-of-range text gives false.
     */
    public boolean isNumeric(String string) {
        boolean isValid = true;
        try {
            Long.parseLong(string);
        } catch (NumberFormatException nfe) {
            isValid = false;
        }
        return isValid;
    }
}
