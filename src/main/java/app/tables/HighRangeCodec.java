package app.tables;

// Table for code points from 2048 up; its mapping is not in the sources, so it maps nothing.
public final class HighRangeCodec extends CodeTable {
    @Override
    public int toOffset(int cp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int fromOffset(int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValid(int cp) {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }
}
