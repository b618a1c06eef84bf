/*
 * Carries a product query: token and keyword as Strings, categoryId as a long, and recursive, page
 * and pageSize as ints. An instance comes from the six-argument constructor or from the nested
 * builder, whose methods can be called in any order, and stays mutable afterwards. equals and
 * hashCode handle the numeric fields first, then token and keyword.
 */
package com.brivinia.soft.vn.model.request;

public class ProductRequest {
    private long categoryId;
    private String keyword;
    private int page;
    private int pageSize;
    private int recursive;
    private String token;

    /**
     * Builder fields start at 0 for the numbers and null for the Strings, and build() passes
     * whatever has been set.
     */
    public static class ProductRequestBuilder {
        private long categoryId;
        private String keyword;
        private int page;
        private int pageSize;
        private int recursive;
        private String token;

        public ProductRequestBuilder token(String token) {
            this.token = token;
            return this;
        }

        public ProductRequestBuilder categoryId(long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public ProductRequestBuilder recursive(int recursive) {
            this.recursive = recursive;
            return this;
        }

        public ProductRequestBuilder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public ProductRequestBuilder page(int page) {
            this.page = page;
            return this;
        }

        public ProductRequestBuilder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public ProductRequest build() {
            // The positional order is token, categoryId, recursive, keyword, page, pageSize; the
            // three ints look alike to the compiler, so recursive, page and pageSize must not be
            // swapped.
            return new ProductRequest(this.token, this.categoryId, this.recursive, this.keyword, this.page, this.pageSize);
        }

        public String toString() {
            return "ProductRequest.ProductRequestBuilder(token=" + this.token + ", categoryId=" + this.categoryId + ", recursive=" + this.recursive + ", keyword=" + this.keyword + ", page=" + this.page + ", pageSize=" + this.pageSize + ")";
        }
    }

    public ProductRequest(String token, long categoryId, int recursive, String keyword, int page, int pageSize) {
        this.token = token;
        this.categoryId = categoryId;
        this.recursive = recursive;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static ProductRequestBuilder builder() {
        return new ProductRequestBuilder();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof ProductRequest;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductRequest)) {
            return false;
        }
        ProductRequest productRequest = (ProductRequest) obj;
        // After canEqual, the four numeric fields are checked first, so a numeric mismatch returns
        // false without comparing any String.
        if (!productRequest.canEqual(this) || getCategoryId() != productRequest.getCategoryId() || getRecursive() != productRequest.getRecursive() || getPage() != productRequest.getPage() || getPageSize() != productRequest.getPageSize()) {
            return false;
        }
        String token = getToken();
        String otherToken = productRequest.getToken();
        // A null token equals only another null token; a token mismatch returns false, otherwise
        // keyword decides the result.
        if (token == null) {
            if (otherToken != null) {
                return false;
            }
        } else if (!token.equals(otherToken)) {
            return false;
        }
        String keyword = getKeyword();
        String otherKeyword = productRequest.getKeyword();
        if (keyword == null) {
            if (otherKeyword == null) {
                return true;
            }
        } else if (keyword.equals(otherKeyword)) {
            return true;
        }
        return false;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getRecursive() {
        return this.recursive;
    }

    public String getToken() {
        return this.token;
    }

    public int hashCode() {
        long $categoryId = getCategoryId();
        // categoryId is folded to an int by XORing its high 32 bits into its low 32 bits: 5 stays
        // 5, while 4294967297 (2^32 + 1) becomes 0. Then recursive, page, pageSize and the token
        // hash (43 for null) are each added after a multiply by 59, and the total is multiplied by
        // 59 once more to make room for keyword.
        int result = (((((((((((int) (($categoryId >>> 32) ^ $categoryId)) + 59) * 59) + getRecursive()) * 59) + getPage()) * 59) + getPageSize()) * 59) + (getToken() == null ? 43 : getToken().hashCode())) * 59;
        String keyword = getKeyword();
        // keyword adds its hash, or 43 when null, to finish the value.
        return result + (keyword == null ? 43 : keyword.hashCode());
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecursive(int recursive) {
        this.recursive = recursive;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toString() {
        // Prints token and keyword as stored, with null shown as the text null.
        return "ProductRequest(token=" + getToken() + ", categoryId=" + getCategoryId() + ", recursive=" + getRecursive() + ", keyword=" + getKeyword() + ", page=" + getPage() + ", pageSize=" + getPageSize() + ")";
    }
}
