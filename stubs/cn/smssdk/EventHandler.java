/*
 * Stand-in for the SMS verification service's event handler (see SMSSDK.java).
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
