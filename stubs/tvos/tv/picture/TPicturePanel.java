// Stand-in for the tvos panel block APL array (TV firmware, not on this host).
package tvos.tv.picture;

public class TPicturePanel {
    public int row = 1;
    public int col = 1;
    public int[] aplarray = new int[1];
}
