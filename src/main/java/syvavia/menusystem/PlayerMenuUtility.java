/*
 * Holds the per-player menu state: the player the menus belong to, and the word last picked by
 * clicking a paper item in the word menu.
 */
package syvavia.menusystem;

import org.bukkit.entity.Player;

public class PlayerMenuUtility {
    private Player owner;

    private String word;

    public PlayerMenuUtility(Player p) {
        this.owner = p;
    }

    public Player getOwner() { return owner; }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
