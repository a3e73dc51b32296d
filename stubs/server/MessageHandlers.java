// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The message centre: system messages, newest first, with a read mark per deliverer. */
final class MessageHandlers {

    private final State state;

    MessageHandlers(State state) {
        this.state = state;
    }

    /** GET .../msg/deliverer/latest: the newest message, or null data when there is none. */
    Reply latest(Request r, State.Deliverer d) {
        List<State.Message> messages = newestFirst();
        if (messages.isEmpty()) {
            return Reply.ok(null);
        }
        State.Message m = messages.get(0);
        int unread = unreadCount(d);
        return Reply.ok(Reply.map("id", m.id, "title", m.title, "latestContent", m.content,
                "createdAt", State.displayTime(m.createdAt), "readStatus", unread == 0, "unreadCount", unread));
    }

    /** GET .../msg/deliverer/list?pageSize=&pageNum=: one page (numbered from 1) of rows; readStatus 1 = read. */
    Reply list(Request r, State.Deliverer d) {
        int pageSize = (int) Math.max(1, r.longParam(20, "pageSize"));
        int pageNum = (int) Math.max(1, r.longParam(1, "pageNum"));
        List<State.Message> messages = newestFirst();
        int from = Math.min(messages.size(), (pageNum - 1) * pageSize);
        int to = Math.min(messages.size(), from + pageSize);
        List<Map<String, Object>> rows = messages.subList(from, to).stream()
                .map(m -> Reply.map("id", m.id, "title", m.title, "content", m.content,
                        "createdAt", State.displayTime(m.createdAt), "link", m.link,
                        "readStatus", m.readBy.contains(d.delivererId) ? 1 : 0, "ext", m.ext))
                .toList();
        return Reply.ok(Reply.map("rows", rows, "pageNum", pageNum, "pageSize", pageSize,
                "total", messages.size(), "hasNext", to < messages.size()));
    }

    /** POST .../msg/deliverer/read {"id"}: mark that message read for the caller. */
    Reply read(Request r, State.Deliverer d) {
        long id = r.longParam(-1, "id");
        State.Message message = state.messages.stream().filter(m -> m.id == id).findFirst().orElse(null);
        if (message == null) {
            return Reply.fail(Reply.TOAST, "Message not found");
        }
        message.readBy.add(d.delivererId);
        return Reply.ok(Map.of());
    }

    /** GET .../msg/deliverer/unread: readStatus true when everything is read. */
    Reply unread(Request r, State.Deliverer d) {
        int unread = unreadCount(d);
        return Reply.ok(Reply.map("readStatus", unread == 0, "unreadCount", unread));
    }

    private List<State.Message> newestFirst() {
        return state.messages.stream().sorted(Comparator.comparingLong((State.Message m) -> m.createdAt).reversed()).toList();
    }

    private int unreadCount(State.Deliverer d) {
        return (int) state.messages.stream().filter(m -> !m.readBy.contains(d.delivererId)).count();
    }
}
