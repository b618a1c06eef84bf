/*
 * Plain Serializable holder for a stored air ticket with no logic; the JSON fields stay as raw
 * text until a caller parses them.
 */
package app.database;

import java.io.Serializable;

/**
 * One Airticket row: the booking code, the flights and the requests as stored JSON text, and the
 * depart and return times.
 */
public class AirTicket implements Serializable {
    public String code;
    public String outboundJson;
    public String inboundJson;
    public String departTime;
    public String returnTime;
    public String searchRequestJson;
    public String createOrderJson;

    public AirTicket() {
    }
}
