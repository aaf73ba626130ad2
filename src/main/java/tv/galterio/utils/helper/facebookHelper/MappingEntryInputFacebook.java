/*
 * Holds ten string values that Gson reads from or writes to JSON, each under a key equal to its
 * field name. The class does no checks or conversion: each setter stores its argument as given,
 * and each getter returns it. A key absent from the JSON leaves its field null. Port and sendSSL
 * stay strings, so any number or flag parsing falls to the code that reads them.
 */
package tv.galterio.utils.helper.facebookHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MappingEntryInputFacebook {
	@Expose
	@SerializedName("serverName")
	private String serverName;
	
	@Expose
	@SerializedName("entryName")
	private String entryName;
	
	@Expose
	@SerializedName("destinationName")
	private String destinationName;
	
	@Expose
	@SerializedName("sourceStreamName")
	private String sourceStreamName;
	
	@Expose
	@SerializedName("profile")
	private String profile;
	
	@Expose
	@SerializedName("host")
	private String host;
	
	@Expose
	@SerializedName("application")
	private String application;
	
	@Expose
	@SerializedName("streamName")
	private String streamName;
	
	@Expose
	@SerializedName("port")
	private String port;
	
	@Expose
	@SerializedName("sendSSL")
	private String sendSSL;
	
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getEntryName() {
		return entryName;
	}
	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}
	public String getDestinationName() {
		return destinationName;
	}
	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}
	public String getSourceStreamName() {
		return sourceStreamName;
	}
	public void setSourceStreamName(String sourceStreamName) {
		this.sourceStreamName = sourceStreamName;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getApplication() {
		return application;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	public String getStreamName() {
		return streamName;
	}
	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}
	public String getPort() {
		return port;
	}
	/**
	 * Stores the text as given, with no range or format check.
	 */
	public void setPort(String port) {
		this.port = port;
	}
	public String getSendSSL() {
		return sendSSL;
	}
	public void setSendSSL(String sendSSL) {
		this.sendSSL = sendSSL;
	}
	
}
