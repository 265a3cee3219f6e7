/*
 * Keeps child boxes and parses further ones on demand from dataSource, each produced by
 * channel.intercept. As an iterator, it reads one box at a time between readOffset and endOffset.
 * hasNext parses one box ahead and parks it in lookahead, and next hands that box out before
 * reading again. Once reading fails or runs out, the EOF_BOX sentinel stops further reads, and
 * getBoxes switches from the lazy wrapper to the plain list.
 */
package com.obrovan.test;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Container of boxes that are parsed from a data source on demand.
 */
public class BoxContainer implements Marker, Iterator<HttpResponse>, Closeable {
    /**
     * This sentinel is compared only by identity and is never returned to callers; its empty
     * content and zero size keep it inert.
     */
    private static final HttpResponse EOF_BOX = new ParseDetailTarget("eof ") {
        @Override
        protected void parseContent(ByteBuffer content) {
        }

        @Override
        protected void writeContent(ByteBuffer content) {
        }

        @Override
        protected long getContentSize() {
            return 0;
        }
    };
    protected HttpRequest channel;
    protected Interceptor dataSource;
    /**
     * The value null means nothing is buffered, EOF_BOX means input is exhausted, and any other
     * value is a parsed box waiting for next.
     */
    HttpResponse lookahead = null;
    /**
     * Reading continues only while readOffset < endOffset. Both start at 0, so next reads nothing
     * until endOffset is raised.
     */
    long readOffset = 0;
    long endOffset = 0;
    static {
        LogFactory.getLogger(BoxContainer.class);
    }

    private List<HttpResponse> boxes = new ArrayList<>();

    /**
     * Adds a box to this container.
     *
     * @param box to be added.
     */
    public void addBox(HttpResponse box) {
        if (box != null) {
            // A fresh list replaces the field on each add, so a list handed out earlier is not
            // changed.
            boxes = new ArrayList<>(getBoxes());
            box.setParent(this);
            boxes.add(box);
        }
    }

    /**
     * Closes the underlying data source.
     *
     * @throws IOException in case of I/O error
     */
    public void close() throws IOException {
        dataSource.close();
    }

    /**
     * 获取box盒子的集合
     *
     * @return the boxes this container contains.
     */
    public List<HttpResponse> getBoxes() {
        // The lazy wrapper is returned only while a source exists and the end has not been
        // reached; otherwise the plain list is returned.
        if (dataSource != null && lookahead != EOF_BOX) {
            return new LazyBoxList<HttpResponse>(boxes, this);
        }
        return boxes;
    }

    protected long getContainerSize() {
        long size = 0;
        for (int i = 0; i < getBoxes().size(); i++) {
            size += boxes.get(i).getSize();
        }
        return size;
    }

    public HttpResponse next() {
        // A box already parsed by hasNext is returned first and cleared, so it is not handed out
        // twice.
        if (lookahead != null && lookahead != EOF_BOX) {
            HttpResponse box = lookahead;
            lookahead = null;
            return box;
        } else if (dataSource != null && readOffset < endOffset) {
            try {
                // Seek, parse and position run as one step under the source's lock, so another
                // reader of the same source cannot move the position between them.
                synchronized (dataSource) {
                    dataSource.seek(readOffset);
                    HttpResponse parsedBox = channel.intercept(dataSource, this);
                    // This stores where the parser stopped, which is where the next box starts.
                    readOffset = dataSource.position();
                    return parsedBox;
                }
            } catch (EOFException e) {
                // I/O failures surface as NoSuchElementException, which hasNext turns into false
                // and an EOF mark.
                throw new NoSuchElementException();
            } catch (IOException e) {
                throw new NoSuchElementException();
            }
        } else {
            // Setting the sentinel here makes later hasNext calls return false without reading
            // again.
            lookahead = EOF_BOX;
            throw new NoSuchElementException();
        }
    }

    /**
     * Writes all boxes of this container to the given channel.
     *
     * @param writableByteChannel the channel the boxes are written to.
     * @throws IOException in case of I/O error
     */
    public final void getBox(WritableByteChannel writableByteChannel) throws IOException {
        // Each box writes itself to the channel, in list order.
        for (HttpResponse box : getBoxes()) {
            box.getBox(writableByteChannel);
        }
    }


    public boolean hasNext() {
        if (lookahead == EOF_BOX) {
            return false;
        } else if (lookahead != null) {
            return true;
        } else {
            try {
                // Parsing ahead here is what fills lookahead for the following next call.
                lookahead = next();
                return true;
            } catch (NoSuchElementException e) {
                lookahead = EOF_BOX;
                return false;
            }
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getClass().getSimpleName());
        buffer.append("[");
        {
            // This loop uses the field directly, so it prints only boxes held so far and never
            // triggers parsing.
            for (int i = 0; i < boxes.size(); i++) {
                if (i > 0) {
                    buffer.append(";");
                }
                buffer.append(boxes.get(i).toString());
            }
        }
        buffer.append("]");
        return buffer.toString();
    }
}
