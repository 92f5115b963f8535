package app.tables;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Enumeration;
import java.util.Iterator;

public class InstalledPackageEnumeration implements Enumeration {
    private Context context;
    private Iterator<PackageInfo> packageIterator = null;

    public InstalledPackageEnumeration(Context context) {
        this.context = context;
    }

    /**
     * Builds the package list once, on first use, so later calls walk the same snapshot; any
     * failure while fetching it surfaces as KeyRequestException.
     */
    private void ensureIterator() {
        if(this.packageIterator == null) {
            PackageManager mgr = null;
            try {
                mgr = this.context.getPackageManager();
            }catch(Exception e) {
                throw new KeyRequestException();
            }

            try {
                this.packageIterator = mgr.getInstalledPackages(0).iterator();
            }catch(Exception e) {
                throw new KeyRequestException();
            }
        }
    }

    /**
     * Past the last package the iterator throws NoSuchElementException, so call hasMoreElements
     * first.
     */
    public String nextPackageName() {
        ensureIterator();
        PackageInfo pi = this.packageIterator.next();
        return pi.packageName;
    }

    @Override
    public boolean hasMoreElements() {
        ensureIterator();
        try {
            return this.packageIterator.hasNext();
        }catch(Exception e) {
            throw e;
        }
    }

    @Override
    public Object nextElement() {
        try {
            return this.nextPackageName();
        }catch(Exception e) {
            throw e;
        }
    }

}
