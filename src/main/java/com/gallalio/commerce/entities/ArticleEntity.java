package com.gallalio.commerce.entities;

/** An article of a page that ParentDataInfo holds; the code reads none of its fields. */
public class ArticleEntity {
}
