/*
 * Serializable entry for the flag list: a display name, a code and the drawable resource id of its
 * flag image.
 */
package app.ringtone.ui;

import java.io.Serializable;

public class FlagItem implements Serializable{
    public String name;

    public String code;

    public int flagResId;

    public FlagItem(String name,String code,int flagResId){
        this.name = name;
        this.code = code;
        this.flagResId = flagResId;
    }
}
