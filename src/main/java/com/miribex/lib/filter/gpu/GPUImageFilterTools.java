/*
 * Maps an integer slider position to filter strength, walking into groups so every leaf filter
 * receives it.
 */
package com.miribex.lib.filter.gpu;

import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;

/**
 * Slider helpers for GPU filters.
 */
public class GPUImageFilterTools {

    /**
     * Applies a strength slider position, 0..100, to a filter.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Position / 100 becomes the filter's mix (0 the source, 100 the full filter) and, for pop
         * art, its bright gap; each filter of a group gets the position in turn.
         */
        public void adjust(int percentage) {
            // Groups are walked recursively, nested ones included, so each leaf filter gets setMix
            // itself, and pop art filters inside a group still get their bright gap.
            if (filter instanceof GPUImageFilterGroup) {
                for (GPUImageFilter member : ((GPUImageFilterGroup) filter).getFilters()) {
                    new FilterAdjuster(member).adjust(percentage);
                }
                return;
            }
            // Dividing by 100f keeps the fraction: 40 gives 0.4, where integer division would give
            // 0; positions outside 0..100 are passed on as they are.
            float value = percentage / 100f;
            filter.setMix(value);
            if (filter instanceof GPUImagePopArtFilter) {
                ((GPUImagePopArtFilter) filter).setBrightGap(value);
            }
        }
    }
}
