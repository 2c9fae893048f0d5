// Stand-in for FlutterFire core's pigeon options message.
package firebasecore;

public class OptionsMessage {
    public String apiKey;
    public String appId;
    public String projectId;
}
