/*
 * Holds a NewTaskInventoryModel and a list of OptionsBean entries. The nested model carries only
 * max_weight, an int that reads 0 when never set, so a real zero and an absent value look the
 * same; both outer references start null.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetNewTaskInventory {

    private NewTaskInventoryModel model;
    private List<OptionsBean> options;

    public NewTaskInventoryModel getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(NewTaskInventoryModel model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }


    public static class NewTaskInventoryModel {

        private int max_weight;

        public int getMax_weight() {
            return max_weight;
        }

        public void setMax_weight(int max_weight) {
            this.max_weight = max_weight;
        }
    }


}
