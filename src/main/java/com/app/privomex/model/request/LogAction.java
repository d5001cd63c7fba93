package com.app.foodmandu.model.request;

/**
 * Body of the click-logging request: where the click came from and what it opened. Java bean so
 * that Kotlin callers can call setActionTo / setActionToId directly.
 */
public class LogAction {
    private String actionFrom;
    private Long actionFromId;
    private String actionTo;
    private Long actionToId;

    public LogAction(String actionFrom, Long actionFromId) {
        this.actionFrom = actionFrom;
        this.actionFromId = actionFromId;
    }

    public String getActionFrom() { return actionFrom; }
    public void setActionFrom(String actionFrom) { this.actionFrom = actionFrom; }

    public Long getActionFromId() { return actionFromId; }
    public void setActionFromId(Long actionFromId) { this.actionFromId = actionFromId; }

    public String getActionTo() { return actionTo; }
    public void setActionTo(String actionTo) { this.actionTo = actionTo; }

    public Long getActionToId() { return actionToId; }
    public void setActionToId(Long actionToId) { this.actionToId = actionToId; }
}
