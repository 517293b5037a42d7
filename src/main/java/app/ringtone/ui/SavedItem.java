/*
 * Serializable entry for the saved list: a file path and the title shown in the row.
 */
package app.ringtone.ui;

import java.io.Serializable;

public class SavedItem implements Serializable {

    public String filePath;
    public String title;
}
