// Stand-in for the tvos typed event listener (TV firmware, not on this host).
package tvos.tv.common;

public interface ITypedEventListener {
    void onEvent(int type, int param1, int param2, int param3, int param4);
}
