/*
 * Holds connection data: a server string, client id, username, password and a list of topic
 * strings, through plain accessors with no checks.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ChatServerData {
    private String server;
    private String client_id;
    private String username;
    /**
     * Stored and returned as plain text; toString is not overridden, so printing the object shows
     * no field values.
     */
    private String password;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<String> topic;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<String> getTopic() {
        return topic;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }
}
