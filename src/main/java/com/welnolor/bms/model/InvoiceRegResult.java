/*
 * Carries a summary and a list of invoice items as public fields with no accessors, so callers
 * read and write them directly.
 */
package com.welnolor.bms.model;

import java.util.List;

public class InvoiceRegResult {
    public Summary summary;
    public List<ListItem> list;

    public static class Summary {
        /**
         * amount_count is text while invoice_count is an int, so the total amount needs parsing
         * before arithmetic.
         */
        public String amount_count;
        public int invoice_count;
    }

    public static class ListItem {
        public String amount;
        public String attachment_id;
        public boolean invoice_duplicated;
        public String occurrence_at;
        public String purchaser_name;
        public String saler_name;
        public String serial_no;
        public String type;

        /**
         * x0 to x3 and y0 to y3 are eight independent strings; nothing here pairs or parses them.
         */
        public String x0;
        public String x1;
        public String x2;
        public String x3;

        public String y0;
        public String y1;
        public String y2;
        public String y3;
    }
}
