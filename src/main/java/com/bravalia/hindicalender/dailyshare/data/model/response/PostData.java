/*
 * Holds one page of posts under rows, which stays null when the response has none.
 */
package com.bravalia.hindicalender.dailyshare.data.model.response;

import java.util.ArrayList;

/** A page of posts. */
public class PostData {

    private ArrayList<PostRows> rows;

    public ArrayList<PostRows> getRows() {
        return rows;
    }

    public void setRows(ArrayList<PostRows> rows) {
        this.rows = rows;
    }
}
