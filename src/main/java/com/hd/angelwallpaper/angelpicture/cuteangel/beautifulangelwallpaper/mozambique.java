package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

public class mozambique {

    long maxEmulations;
    long actionId;
    long maxArjit;
    long windowStart;
    long windowLength;
    long windowEnd;
    String action;
    String url;

    // Parses a comma-separated rule string of at least eight entries; otherwise all values stay zero or empty.
    public mozambique(String rules) {
        String[] rps = rules.split(",");

        if (rps.length > 7) {

            // Entries 0 to 5 must parse as longs. All spaces are stripped first, so " 1 0" reads
            // as 10.
            if (isNumeric(rps[0].replace(" ", "")) &&
                    isNumeric(rps[1].replace(" ", "")) &&
                    isNumeric(rps[2].replace(" ", "")) &&
                    isNumeric(rps[3].replace(" ", "")) &&
                    isNumeric(rps[4].replace(" ", "")) &&
                    isNumeric(rps[5].replace(" ", ""))) {
                maxEmulations = Long.parseLong(rps[0].replace(" ", ""));
                actionId = Long.parseLong(rps[1].replace(" ", ""));
                maxArjit = Long.parseLong(rps[2].replace(" ", ""));
                windowStart = Long.parseLong(rps[3].replace(" ", ""));
                windowLength = Long.parseLong(rps[4].replace(" ", ""));
                // A parsed rule never carries a window length below 1. The fallback branches still
                // leave it at 0.
                if (windowLength < 1)
                    windowLength = 1;
                windowEnd = Long.parseLong(rps[5].replace(" ", ""));
                // action is lowercased; url keeps its case. Example: "5,2,3,0,24,48, OPEN ,x"
                // gives action "open" and url "x".
                action = rps[6].replace(" ", "").toLowerCase();
                url = rps[7].replace(" ", "");
            } else {
                maxEmulations = 0;
                actionId = 0;
                maxArjit = 0;
                windowStart = 0;
                windowLength = 0;
                windowEnd = 0;
                action = "";
                url = "";
            }

        } else {
            maxEmulations = 0;
            actionId = 0;
            maxArjit = 0;
            windowStart = 0;
            windowLength = 0;
            windowEnd = 0;
            action = "";
            url = "";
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
