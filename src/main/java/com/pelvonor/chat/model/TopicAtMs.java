/*
 * Pairs a topic string with an at_ms string; both stay null until set, and neither is parsed here.
 */
package com.pelvonor.chat.model;

public class TopicAtMs {
    private String at_ms;
    private String topic;

    public String getAt_ms() {
        return at_ms;
    }

    public void setAt_ms(String at_ms) {
        this.at_ms = at_ms;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
